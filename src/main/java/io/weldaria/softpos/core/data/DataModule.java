package io.weldaria.softpos.core.data;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import io.weldaria.softpos.core.data.remote.ApiSettings;
import io.weldaria.softpos.core.data.remote.AuthInterceptor;
import io.weldaria.softpos.core.data.remote.TimeoutInterceptor;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import sdk.CashierApiService;
import sdk.ISharedPreferences;
import sdk.ProxyApiService;
import sdk.TransactionApiService;
import sdk.WeldariaDao;
import sdk.WeldariaSharedPreferences;

/**
 * The web API client, the app's preferences and the local payments store, for the singleton
 * component. The base URL is the setting ApiSettings.baseUrl.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DataModule {
    private static final String LOCAL_DATABASE = "weldaria_local.db";

    private DataModule() {
    }

    @Provides
    @Singleton
    public static ISharedPreferences provideSharedPreferences(@ApplicationContext Context context) {
        return new WeldariaSharedPreferences(context);
    }

    @Provides
    @Singleton
    public static OkHttpClient provideOkHttpClient(ISharedPreferences preferences) {
        return new OkHttpClient.Builder()
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new AuthInterceptor(preferences::getAccessToken))
                .build();
    }

    @Provides
    @Singleton
    public static Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiSettings.INSTANCE.getBaseUrl())
                .client(client)
                .addConverterFactory(KotlinSerializationConverterFactory.create(ApiSettings.INSTANCE.getJson(),
                        MediaType.get("application/json")))
                .build();
    }

    @Provides
    public static CashierApiService provideCashierApi(Retrofit retrofit) {
        return retrofit.create(CashierApiService.class);
    }

    @Provides
    public static TransactionApiService provideTransactionApi(Retrofit retrofit) {
        return retrofit.create(TransactionApiService.class);
    }

    @Provides
    public static ProxyApiService provideProxyApi(Retrofit retrofit) {
        return retrofit.create(ProxyApiService.class);
    }

    @Provides
    @Singleton
    public static WeldariaDao provideWeldariaDao(@ApplicationContext Context context) {
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(LOCAL_DATABASE)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL(WeldariaDao.CREATE_TABLE);
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build();
        return new WeldariaDao(new FrameworkSQLiteOpenHelperFactory().create(configuration));
    }
}
