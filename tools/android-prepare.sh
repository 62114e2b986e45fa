#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and runs Debian's aapt
# over the app's and the libraries' resources: R.java for every package and the resources apk
# that Robolectric loads. Called by Maven (exec-maven-plugin) with the variables the pom sets.
set -euo pipefail

lib_res=()
packages=()
newest_aar=0
mkdir -p "$AAR_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
while IFS= read -r aar; do
    rel=${aar#"$AAR_FILES"/}
    dir="$AAR_DIR/${rel%.aar}"
    dest="$CLASSES_DIR"
    case "$rel" in androidx/test/*) dest="$TEST_CLASSES_DIR" ;; esac
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ ! -d "$dest" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        stamp="$dest/.aar-$(echo "$rel" | tr '/' '_')-$(basename "$jar")"
        if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
            unzip -q -o "$jar" -d "$dest"
            rm -f "$dest/META-INF/MANIFEST.MF"
            touch "$stamp"
        fi
    done
    case "$rel" in androidx/test/*) continue ;; esac
    [ -d "$dir/res" ] && lib_res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done < <(find "$AAR_FILES" -name '*.aar' | sort)

packages+=(com.drarerex.frame com.layer.atlas)

# A build's overlay (RES_OVERLAY, set by a pom profile) comes before the app's resources: aapt
# takes the first definition of a resource. The resources apk records which dirs it was made from.
res_dirs=("$RES_DIR")
[ -n "${RES_OVERLAY:-}" ] && res_dirs=("$RES_OVERLAY" "$RES_DIR")
res_stamp="$RESOURCE_APK.res"

if [ -f "$RESOURCE_APK" ] && [ -d "$R_DIR" ] && [ "$(cat "$res_stamp" 2>/dev/null)" = "${res_dirs[*]}" ] \
    && [ -z "$(find "${res_dirs[@]}" "$MANIFEST" "$AAR_FILES" "$0" -newer "$RESOURCE_APK" 2>/dev/null | head -n 1)" ] \
    && { [ ! -d "$ASSETS_DIR" ] || [ -z "$(find "$ASSETS_DIR" -newer "$RESOURCE_APK" | head -n 1)" ]; }; then
    exit 0
fi

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$ASSETS_DIR" ] && assets=(-A "$ASSETS_DIR")
rm -rf "$R_DIR"
mkdir -p "$R_DIR"
res=()
for dir in "${res_dirs[@]}"; do res+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK_APK" \
    "${res[@]}" "${lib_res[@]}" "${assets[@]}" \
    --extra-packages "$extra" -J "$R_DIR" -F "$RESOURCE_APK"
echo "${res_dirs[*]}" > "$res_stamp"
