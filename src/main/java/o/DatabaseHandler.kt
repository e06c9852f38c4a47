/*
 * Contract with two no-argument operations and accept, taking any nullable value.
 */
package o

interface DatabaseHandler {
   fun openOrCreateDatabase()

   fun databaseHelper()

   fun accept(value: Any?)
}
