package com.velrotor.reader;

public final class Manifest {

    public static final class permission {
        /**
         * Holds the same permission string as fi.sysator.areader.Manifest.permission.C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE = "fi.sysator.areader.permission.C2D_MESSAGE";
    }
}
