// Stand-in for Yandex DivKit's Div2View (DivKit is not served): an empty class.
package com.yandex.div.core.view2;

/**
 * This is an empty plain class, unlike DivKit's Div2View, which is an Android view.
 */
public class Div2View {
}
