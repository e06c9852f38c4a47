/*
 * Adapts a stored reporter object to Sentry's ScopeCallback: when Sentry runs it with a scope, run
 * passes the reporter and that scope to ScopeReporter.applyScope, stepping two static counters
 * before and after the call.
 */
package internal;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

public final class ReporterScopeCallback implements ScopeCallback {
    private static int flowState = 1;
    private static int flowToggle;
    private Object reporter;

    public ReporterScopeCallback(Object reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run(IScope iScope) {
        int zero = 2 % 2;
        int state = flowState;
        int next = (state ^ 0x79) + ((state & 0x79) << 1);
        flowToggle = next % 128;
        int parity = next % 2;
        ScopeReporter.applyScope(reporter, iScope);
        int shifted = flowToggle + 44;
        int stepped = ~shifted + (shifted << 1);
        flowState = stepped % 128;
        int stepParity = stepped % 2;
    }
}
