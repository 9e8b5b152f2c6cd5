package com.brisatra.navio;

public final class R {
    private R() {}
}
