// Stand-in for datatransport's CCT backend factory (transport-backend-cct, not rebuilt here): the class the manifest names for "cct".
package com.google.android.datatransport.cct;

/**
 * Unlike the library class, implements no BackendFactory and has no create method.
 */
public class CctBackendFactory {
}
