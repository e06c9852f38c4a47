/*
 * Declares one method that takes an EntryPointActivity and returns nothing.
 */
package internal;

import io.weldaria.softpos.EntryPointActivity;

public interface ActivityStarter {
  void start(EntryPointActivity target);
}
