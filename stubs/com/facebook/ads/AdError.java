// Stand-in for the Audience Network SDK's AdError (ad service, not rebuilt): never produced, since the stand-in never fails.
package com.facebook.ads;

public class AdError {
}
