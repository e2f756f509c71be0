// Stand-in for the ZK ad SDK: builds a log line.
package com.obvadex.zkad.internal.log;

public class LogBuilder {
    private final StringBuilder sb;

    private LogBuilder(String start) {
        sb = new StringBuilder(start);
    }

    public static LogBuilder start(String start) {
        return new LogBuilder(start);
    }

    public LogBuilder append(Object o) {
        sb.append(o);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
