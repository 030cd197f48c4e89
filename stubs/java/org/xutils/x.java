// Stand-in for xUtils' entry point: only the view injector.
package org.xutils;

public final class x {
    private static final ViewInjector VIEW = new ViewInjector();

    private x() {
    }

    public static ViewInjector view() {
        return VIEW;
    }
}
