/* Stand-in for the vendor native library libPassGuard: StartPageActivity loads it; nothing in it is called. */
