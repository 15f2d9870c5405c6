/*
 * Declares an empty public class with no fields or methods.
 */
package com.mirofen.shoppingguide.page.personal.intro.placeholder;

public class IntroPlaceholder {

}
