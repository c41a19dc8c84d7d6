package punchy.client.menu.core.ui;

import punchy.config.PunchyConfig;

/** The hand offsets the Hand Editor changes: the settings file's, which the arm renderer applies. */
public class HandEditorModel {
    /** Value i of a hand: position x, y, z (sixteenths of a block), rotation x, y, z (degrees). */
    public float get(boolean left, int i) { return PunchyConfig.handOffset(left)[i]; }
    public void set(boolean left, int i, float value) { PunchyConfig.handOffset(left)[i] = value; }
    public void save() { PunchyConfig.save(); }
}
