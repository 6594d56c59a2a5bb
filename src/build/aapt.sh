#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has copied
# every AAR of the dependency graph to target/aar/<scope>/<groupId>.<artifactId>-<version>.aar.
#  1. each AAR is unzipped to target/aar/x/<name>/; its classes.jar and libs/*.jar are unzipped
#     into target/classes (compile/provided scope: compile + test classpath) or
#     target/test-classes (runtime/test scope: test classpath only).
#  2. aapt compiles the app's res/ with every AAR's res/ into R.java (the app's R in
#     com.chahal.kojican, plus every AAR's package and butterknife, same ids) and the binary
#     resource apk Robolectric reads (test_config.properties).
set -euo pipefail
BASE=$1      # ${project.basedir}
OUT=$2       # ${project.build.directory}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN=$OUT/generated-sources/r
APK=$OUT/android/resources.ap_
X=$OUT/aar/x
command -v "$AAPT" >/dev/null && [ -f "$FW" ] && command -v unzip >/dev/null ||
  { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

RES_ARGS=(-S "$BASE/src/main/res")   # app first = highest priority
PKGS=(butterknife)
rm -rf "$X"; mkdir -p "$X"
for scope in compile provided system runtime test; do
  [ -d "$OUT/aar/$scope" ] || continue
  case $scope in compile|provided|system) CLS=$OUT/classes ;; *) CLS=$OUT/test-classes ;; esac
  mkdir -p "$CLS"
  for aar in "$OUT/aar/$scope"/*.aar; do
    d=$X/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$CLS"
    done
    HASRES=; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && HASRES=1 && RES_ARGS+=(-S "$d/res")
    # an R class (same ids, all symbols) for every AAR with resources or R symbols (R.txt)
    if [ -n "$HASRES" ] || [ -s "$d/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --custom-package com.chahal.kojican --extra-packages "$EXTRA" \
  -F "$APK"
