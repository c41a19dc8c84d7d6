/*
 * Sends menu warnings, with their cause's stack trace, to the Punchy logger.
 */
package punchy.client.menu.api;

import org.slf4j.LoggerFactory;

public final class MenuLog {
    private MenuLog() {
    }

    public static void warn(String message, Throwable cause) {
        LoggerFactory.getLogger("Punchy").warn(message, cause);
    }
}
