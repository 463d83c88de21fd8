/*
 * Declares a single-method hook that takes one untyped object.
 */
package app.browser.core.web;

public interface Callback {
    void  call(Object obj);
}
