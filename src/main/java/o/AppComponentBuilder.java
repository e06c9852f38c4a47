package o;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Hilt_fw_srd_eeprom's way to the app component: builder() gives a builder of the component that
 * dagger-compiler generates from HiltComponents.AppComponent, and BuilderHandle.dispatch, by
 * key plus keyOffset, gives it its module (0, args {builder, module}) or builds it (1, args {builder}).
 */
public final class AppComponentBuilder {
    private AppComponentBuilder() {
    }

    public static BuilderHandle builder() {
        return new BuilderHandle(DaggerHiltComponents_AppComponent.builder());
    }

    public static final class BuilderHandle {
        private final DaggerHiltComponents_AppComponent.Builder builder;

        BuilderHandle(DaggerHiltComponents_AppComponent.Builder builder) {
            this.builder = builder;
        }

        public static Object dispatch(int key, int noise, int noise2, Object[] args, int noise3, int keyOffset,
                int noise4) {
            BuilderHandle self = (BuilderHandle) args[0];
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
