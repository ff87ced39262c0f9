/*
 * Stand-in for the maker's native dictionary engine: progress callback handle of an open call
 * (the stand-in reports no progress).
 */
package com.evrivo.engine;

public class sldPRC {
}
