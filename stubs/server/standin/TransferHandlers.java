/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class TransferHandlers {

    static void install(StandInServer server) {
    }
}
