/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class BillsHandlers {

    static void install(StandInServer server) {
    }
}
