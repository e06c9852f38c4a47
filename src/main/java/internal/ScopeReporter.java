package internal;

import io.sentry.IScope;

import java.util.Map;

/**
 * Puts what a reporter knows into the Sentry scope: a map's entries as tags, anything else as the
 * "reporter" extra.
 */
public final class ScopeReporter {
    private ScopeReporter() {
    }

    public static void applyScope(Object reporter, IScope scope) {
        if (reporter instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) reporter).entrySet()) {
                scope.setTag(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else if (reporter != null) {
            scope.setExtra("reporter", reporter.toString());
        }
    }
}
