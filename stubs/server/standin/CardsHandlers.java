/*
 * Part of the stand-in backend (see StandInServer).
 */
package standin;

final class CardsHandlers {

    static void install(StandInServer server) {
    }
}
