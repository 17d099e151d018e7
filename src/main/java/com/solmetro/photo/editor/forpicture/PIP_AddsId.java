/*
 * Holds one constant string, which the interstitial ad code reads.
 */
package com.solmetro.photo.editor.forpicture;

/**
 * The ad unit name handed to the interstitial ads. A placeholder: the ad stand-in in stubs/ loads
 * nothing.
 */
public class PIP_AddsId {
	public static final String ADMOBINIT = "interstitial-placeholder";
}
