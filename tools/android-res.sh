#!/usr/bin/env bash
# Explode the AARs that maven-dependency-plugin copied, put their classes on the
# build's class path (by extracting them into target/classes), and run Debian's
# aapt (aapt1) over the app's res/ plus every AAR's res/ to produce
#   target/generated-sources/r/**/R.java   (app R + one R per library package)
#   target/resources.ap_                   (compiled resources + binary manifest, for Robolectric)
# Usage: android-res.sh <project basedir> <project build dir>
set -euo pipefail
BASEDIR=$(cd "$1" && pwd)
OUT=$2
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res

for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

AARS=$OUT/aars          # *.aar copied by maven-dependency-plugin:copy-dependencies
EXPLODED=$OUT/aar       # one directory per AAR
CLASSES=$OUT/classes    # javac's output dir: always on javac's and surefire's class path
GEN=$OUT/generated-sources/r
rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$CLASSES" "$GEN"

res_args=()
asset_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then asset_args+=(-A "$BASEDIR/src/main/assets"); fi
packages=()
for aar in "$AARS"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$EXPLODED/$name
  unzip -q -o "$aar" -d "$dir"
  # 1. Java classes of the AAR (classes.jar + libs/*.jar) -> target/classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$CLASSES"; fi
  done
  # 2. Resources
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 does not know the aapt2-only <id name="x"/> shorthand.
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    # android:lStar (API 31) is absent from the API-29 framework-res.apk: declare a local
    # attr "android_lStar" instead, so R.styleable.ColorStateListItem_android_lStar still exists.
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # 3. Assets of the AAR (the app's own assets, given first, win)
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
  # 4. An R class for every library that has resource symbols
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

# First -S wins: the app's res/ overrides the libraries'.
# Ids stay constant (no --non-constant-id): the app's code switches on R.id values.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  "${asset_args[@]}" \
  "${extra[@]}" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
echo "android-res.sh: $(find "$GEN" -name R.java | wc -l) R.java files, resources in $OUT/resources.ap_"
