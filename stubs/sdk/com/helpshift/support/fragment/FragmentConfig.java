/*
 * Stand-in for the support SDK's settings of a support screen (the SDK's 7.x generation is not
 * served): the screens pass it along and read nothing from it.
 */
package com.helpshift.support.fragment;

public class FragmentConfig {
}
