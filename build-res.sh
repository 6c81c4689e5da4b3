#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR to target/aar. It
#  1. unzips each AAR (jetifying support-library-era ones) and puts its classes.jar (+ libs/*.jar)
#     into target/classes, which is on every class path (javac, kotlinc, surefire),
#  2. compiles the AARs' and the app's resources with Debian's aapt2 and links them into
#     target/resources.ap_, generating R.java for the app, for every AAR that has resources and
#     for EXTRA_R_PACKAGES, all with the same ids,
#  3. pins ids listed in hand-written R files under src/main/fixed-ids (aapt2 --stable-ids),
#  4. writes com/android/tools/test_config.properties so Robolectric loads those resources.
set -euo pipefail
cd "$(dirname "$0")"
EXTRA_R_PACKAGES="com.sollelin.auxiliarytools com.bytedance.gromore com.mineza.vpn com.kwad.sdk com.qq.e sdk.ui.res com.bytedance.msdk.adapter.BaiduMobAds com.sigmob.sdk com.beizi.ad"   # project packages whose code imports their own R
T=$PWD/target X=$PWD/target/aar-x GEN=$PWD/target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of src/main/AndroidManifest.xml)
rm -rf "$X" "$GEN"; mkdir -p "$X/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
overlays=() pkgs=($EXTRA_R_PACKAGES) assets=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n; unzip -qo "$aar" -d "$d"
  # a support-library-era AAR (not AndroidX itself): rewrite android.support.* to androidx.* (jetifier)
  if [[ $n != androidx.* ]] && [ "$(unzip -p "$d/classes.jar" 2>/dev/null | grep -ac android/support/)" != 0 ]; then
    java -cp "${1:?pass the class path: exec-maven-plugin <classpath/>}" tools/Jetify.java "$aar" "$X/$n-jetified.aar"
    rm -rf "$d"; unzip -qo "$X/$n-jetified.aar" -d "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$X/flat/$n.zip"; overlays+=(-R "$X/flat/$n.zip"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
aapt2 compile --dir src/main/res -o "$X/flat/app.zip"
# hand-written R files (R.java with nested classes, or top-level R$type.java) -> "pkg:type/name = 0x7f......"
: > "$X/stable-ids.txt"
if [ -d src/main/fixed-ids ]; then
  find src/main/fixed-ids -name 'R*.java' -exec awk '
    /^[ \t]*(public[ \t]+)?(static[ \t]+)?(final[ \t]+)?class[ \t]/ {
      c = $0; sub(/.*class[ \t]+/, "", c); sub(/[ \t{].*/, "", c)
      if (split(c, p, "$") > 1) t = p[2]; else if (c != "R") t = c }
    /^[ \t]*public static final int [A-Za-z0-9_]+[ \t]*=[ \t]*(0x[0-9a-fA-F]+|[0-9]+)[ \t]*;/ {
      s = $0; sub(/.*static final int[ \t]+/, "", s); gsub(/[ \t;]/, "", s); split(s, a, "="); print t, a[1], a[2] }' {} + |
  while read -r t n v; do printf '%s:%s/%s = 0x%08x\n' "$APP_PKG" "$t" "$n" "$((v))"; done | sort -u > "$X/stable-ids.txt"
fi
aapt2 link -o "$T/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$FW" --auto-add-overlay \
  "${overlays[@]}" -R "$X/flat/app.zip" "${assets[@]}" --stable-ids "$X/stable-ids.txt" \
  --java "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --output-text-symbols "$X/R.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
# the stand-in native library that ApiHeaders loads (stubs/native), for the tests' java.library.path
mkdir -p "$T/native" && gcc -shared -fPIC -o "$T/native/libmsaoaidsec.so" stubs/native/msaoaidsec.c
