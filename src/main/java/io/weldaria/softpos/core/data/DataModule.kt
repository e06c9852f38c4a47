package io.weldaria.softpos.core.data

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.data.remote.AuthInterceptor
import io.weldaria.softpos.core.data.remote.TimeoutInterceptor
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import sdk.CashierApiService
import sdk.ISharedPreferences
import sdk.ProxyApiService
import sdk.TransactionApiService
import sdk.WeldariaDao
import sdk.WeldariaSharedPreferences

/**
 * The web API client, the app's preferences and the local payments store, for the singleton
 * component. The base URL is the setting ApiSettings.baseUrl.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideSharedPreferences(@ApplicationContext context: Context): ISharedPreferences =
        WeldariaSharedPreferences(context)

    @Provides
    @Singleton
    @JvmStatic
    fun provideOkHttpClient(preferences: ISharedPreferences): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(TimeoutInterceptor())
        .addInterceptor(AuthInterceptor { preferences.accessToken })
        .build()

    @Provides
    @Singleton
    @JvmStatic
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(ApiSettings.baseUrl)
        .client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @JvmStatic
    @JvmName("provideCashierApi")
    internal fun provideCashierApi(retrofit: Retrofit): CashierApiService = retrofit.create(CashierApiService::class.java)

    @Provides
    @JvmStatic
    @JvmName("provideTransactionApi")
    internal fun provideTransactionApi(retrofit: Retrofit): TransactionApiService =
        retrofit.create(TransactionApiService::class.java)

    @Provides
    @JvmStatic
    @JvmName("provideProxyApi")
    internal fun provideProxyApi(retrofit: Retrofit): ProxyApiService = retrofit.create(ProxyApiService::class.java)

    @Provides
    @Singleton
    @JvmStatic
    fun provideWeldariaDao(@ApplicationContext context: Context): WeldariaDao =
        WeldariaDao(
            FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(LOCAL_DATABASE)
                    .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                        override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(WeldariaDao.CREATE_TABLE)

                        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                    })
                    .build()
            )
        )

    /** The server's JSON: keys it adds that the DTOs don't know are skipped. */
    val json = Json { ignoreUnknownKeys = true }

    private const val LOCAL_DATABASE = "weldaria_local.db"
}
