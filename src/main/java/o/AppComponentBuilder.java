package o;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Hilt_fw_srd_eeprom's way to the app component: _fw_tcpip_revData gives a builder of the component that
 * dagger-compiler generates from HiltComponents.AppComponent, and component1.copydefault, by
 * key plus keyOffset, gives it its module (0, args {builder, module}) or builds it (1, args {builder}).
 */
public final class AppComponentBuilder {
    private AppComponentBuilder() {
    }

    public static component1 _fw_tcpip_revData() {
        return new component1(DaggerHiltComponents_AppComponent.builder());
    }

    public static final class component1 {
        private final DaggerHiltComponents_AppComponent.Builder builder;

        component1(DaggerHiltComponents_AppComponent.Builder builder) {
            this.builder = builder;
        }

        public static Object copydefault(int key, int noise, int noise2, Object[] args, int noise3, int keyOffset,
                int noise4) {
            component1 self = (component1) args[0];
            switch (key + keyOffset) {
                case 0:
                    self.builder.applicationContextModule((ApplicationContextModule) args[1]);
                    return self;
                case 1:
                    return self.builder.build();
                default:
                    throw new IllegalArgumentException("no step " + (key + keyOffset));
            }
        }
    }
}
