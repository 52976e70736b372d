#!/usr/bin/env bash
# The Android part of the Maven build (run by maven-antrun-plugin in generate-sources, from the project root):
#  1. unpacks every AAR of target/aar-list.txt into target/aar/ and its classes into target/classes;
#  2. compiles src/main/res and the AARs' res with Debian's aapt2 against framework-res.apk, links the
#     resource apk that Robolectric loads, and compiles one R class per package into target/classes;
#  3. writes com/android/tools/test_config.properties for Robolectric;
#  4. lays target/app-src: src/main/java and stubs/lib, less the files listed in compile-excludes.txt.
# Steps 1-3 are skipped while neither the AAR list nor src/main/{res,assets,AndroidManifest.xml} changed.
set -euo pipefail
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# groups whose AARs are put on the class path only (their res clash with androidx's)
CLASSES_ONLY='^(com\.android\.support|android\.arch\.)'
APP_EXTRA_PACKAGES=com.vallelia.common_base:unnamed

stamp_now() {
  { cat "$T/aar-list.txt"; find src/main/res src/main/assets src/main/AndroidManifest.xml tools/android-res.sh \
      -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1
}

resources() {
  rm -rf "$T/classes" "$T/aar" "$T/android" "$T/generated-sources/aapt"
  mkdir -p "$T/classes" "$T/aar" "$T/android/flat" "$T/android/assets" "$T/generated-sources/aapt"
  local pkgs=$APP_EXTRA_PACKAGES
  : > "$T/android/compile-list.txt"
  local R=()
  # lines: "   group:artifact:aar:version:scope:/abs/path.aar" (maybe followed by " -- module ...")
  while read -r g a v path; do
    local dir="$T/aar/${g}_${a}_${v}"
    unzip -q -o "$path" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/android/assets/"
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
    if [ -d "$dir/res" ] && ! [[ $g =~ $CLASSES_ONLY ]]; then
      echo "$dir/res $T/android/flat/${g}_${a}_${v}.zip" >> "$T/android/compile-list.txt"
    fi
  done < <(sed -n 's/^ *\([^: ]*\):\([^: ]*\):aar:\([^: ]*\):[a-z]*:\([^ ]*\.aar\).*/\1 \2 \3 \4/p' "$T/aar-list.txt" | sort)
  rm -f "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/*.DSA
  [ -d src/main/assets ] && cp -r src/main/assets/. "$T/android/assets/"
  echo "src/main/res $T/android/flat/app.zip" >> "$T/android/compile-list.txt"
  xargs -P "$(nproc)" -n 2 sh -c 'aapt2 compile --dir "$0" -o "$1"' < "$T/android/compile-list.txt"
  # overlays: the last one wins, so AARs first (reverse order) and the app last
  while read -r _ zip; do R=(-R "$zip" "${R[@]}"); done < <(grep -v 'app.zip$' "$T/android/compile-list.txt")
  aapt2 link --auto-add-overlay --no-version-vectors \
    --manifest src/main/AndroidManifest.xml -A "$T/android/assets" -I "$FRAMEWORK" \
    --java "$T/generated-sources/aapt" --extra-packages "$pkgs" \
    -o "$T/android/resources.ap_" "${R[@]}" -R "$T/android/flat/app.zip"
  find "$T/generated-sources/aapt" -name R.java > "$T/android/r-files.txt"
  javac -nowarn -g:none -proc:none -implicit:none --release 17 -d "$T/classes" @"$T/android/r-files.txt"
}

mkdir -p "$T"
if [ "$(cat "$T/android/stamp" 2>/dev/null)" != "$(stamp_now)" ]; then
  resources
  stamp_now > "$T/android/stamp"
fi

mkdir -p "$T/generated-test-resources/robolectric/com/android/tools"
cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=com.vallelia.home
EOF

# the compile set
rm -rf "$T/app-src"
mkdir -p "$T/app-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' compile-excludes.txt | { grep -v '^$' || true; } | sort -u > "$T/excluded.txt"
for root in src/main/java stubs/lib; do
  [ -d "$root" ] && (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    grep -qxF "$root/$f" "$T/excluded.txt" && continue
    mkdir -p "$T/app-src/$(dirname "$f")"
    cp -p "$root/$f" "$T/app-src/$f"
  done
done
exit 0
