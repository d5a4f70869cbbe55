// Stand-in for Play Games services' Scope: names a scope that a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public final class Scope {
}
