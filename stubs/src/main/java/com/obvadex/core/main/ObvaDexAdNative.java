// Stand-in for the ObvaDex ad SDK: the core name of the ad request interface, the same type as
// com.obvadex.b.main.ObvaDexAdNative (its listener types are inherited from there).
package com.obvadex.core.main;

public interface ObvaDexAdNative extends com.obvadex.b.main.ObvaDexAdNative {
}
