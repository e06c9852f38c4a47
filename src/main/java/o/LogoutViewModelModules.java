/*
 * Dagger modules that register LogoutViewModel with Hilt. BindingModule binds the instance into
 * the ViewModel map under the class-name string key, and KeyModule adds that same string to the
 * Hilt key set. The two strings must match so that the key and the map entry refer to the same
 * view model.
 */
package o;

import androidx.lifecycle.ViewModel;

import io.weldaria.softpos.ui.logout.LogoutViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LogoutViewModelModules
{
  @dagger.Module
  public abstract static class BindingModule
  {
    @Binds
    @IntoMap
    @StringKey("io.weldaria.softpos.ui.logout.LogoutViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindLogoutViewModel(LogoutViewModel viewModel);
  }
  
  @dagger.Module
  public static final class KeyModule
  {
    private static int Cipher_CBC = 1;
    private static int Cipher_ECB;
    
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideLogoutViewModelKey()
    {
      int i = 2 % 2;
      int counter = Cipher_ECB;
      // The expression equals counter + 123. From Cipher_ECB = 0 it stores 123 in Cipher_CBC,
      // which the lines below then overwrite.
      int mixed = ((counter ^ 0x7B | counter & 0x7B) << 1) - ~-(counter & ~0x7B | ~counter & 0x7B) - 1;
      Cipher_CBC = mixed % 128;
      int parity = mixed % 2;
      // Cipher_ECB is only read in this class, so next is 17, which is odd, and the class-name
      // string is returned.
      int next = counter + 17;
      Cipher_CBC = next % 128;
      if (next % 2 == 0) {
        throw null;
      }
      return "io.weldaria.softpos.ui.logout.LogoutViewModel";
    }
  }
}
