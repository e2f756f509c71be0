package com.obvadex.bd_lib;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

    public static final int obvadex_bd_file_paths = 0x7f080000;}
}
