/*
 * Empty abstract type that declares no members and carries no behavior.
 */
package com.garvotia.app.fragments;

public abstract class AbsMapFragment {
}
