// Stand-in for the launcher's mixin bootstrap.
package stubs.agent;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/** Mixin's logger: WARN and above to stderr, with stack traces (Mixin's default drops everything). */
public final class StderrLogger extends LoggerAdapterAbstract {

    /** The process's own stderr: Surefire swaps System.err for a buffer that a halt would lose. */
    static final PrintStream ERR = new PrintStream(new FileOutputStream(FileDescriptor.err), true);

    public StderrLogger(String name) {
        super(name);
    }

    @Override
    public String getType() {
        return "stderr";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (level.compareTo(Level.WARN) > 0) return;
        FormattedMessage formatted = new FormattedMessage(message, params);
        log(level, formatted.getMessage(), formatted.getThrowable());
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (level.compareTo(Level.WARN) > 0) return;
        ERR.println("[" + getId() + "/" + level + "] " + message);
        if (t != null) t.printStackTrace(ERR);
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }
}
