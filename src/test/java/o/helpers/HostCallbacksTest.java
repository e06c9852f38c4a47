package o.helpers;

import static org.junit.Assert.assertSame;

import android.content.Context;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.List;

import o.ErrorReporter;
import o.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's error callback: an error handed to ErrorReporter reaches Sentry. */
@RunWith(RobolectricTestRunner.class)
public class HostCallbacksTest {

    @Test
    public void anErrorHandedToTheReporterReachesSentry() {
        HostContext host = new HostContext() {
            @Override
            public Context getApplicationContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public Object getAppDataStore() {
                return null;
            }

            @Override
            public Object getEventReporter() {
                return null;
            }
        };
        List<SentryEvent> sent = new ArrayList<>();
        Sentry.init(options -> {
            options.setDsn("https://key@localhost/1");
            options.setBeforeSend((event, hint) -> {
                sent.add(event);
                return null;
            });
        });
        try {
            IllegalStateException error = new IllegalStateException("terminal gone");
            new ErrorReporter(host).invoke(error);
            assertSame(error, sent.get(0).getThrowable());
        } finally {
            Sentry.close();
        }
    }
}
