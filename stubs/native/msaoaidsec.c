/*
 * Stand-in for the native part of the MSA OAID SDK (libmsaoaidsec.so, not served; the device's
 * identifier service isn't on this host). ApiHeaders loads the library when it starts; this empty
 * library lets it load under Robolectric. build-res.sh compiles it into target/native.
 */
void msaoaidsec_stand_in(void) {}
