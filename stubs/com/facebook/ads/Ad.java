// Stand-in for the Audience Network SDK's Ad (ad service, not rebuilt): the type listeners receive.
package com.facebook.ads;

public interface Ad {
}
