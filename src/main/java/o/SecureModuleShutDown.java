/*
 * Empty interface: it declares no methods, fields or constants.
 */
package o;

public interface SecureModuleShutDown
{
}
