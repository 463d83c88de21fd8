package app.browser.core.model;

/**
 * Model of a forbidden URL / domain rule, handed to WebViewManager.setForbitRules(List).
 * No member of it is read by the code.
 */
public class ForbidRule {
}
