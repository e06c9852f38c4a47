/*
 * Declares an empty interface in package o with no members or constants.
 */
package o;

public interface posNdk_SysGetK21Version {}
