/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.baidu.travel.walkthrough.ui;

class EmptyPlaceholder {
}
