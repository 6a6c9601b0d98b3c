#!/usr/bin/env bash
# Run by the build (maven-antrun-plugin) before compile. Maven puts no AAR on a class path, so this
# unpacks the classes of the AARs that maven-dependency-plugin copied into target/aar: main ones
# into target/classes, test ones into target/test-classes. aapt makes the R classes that their code
# reads, and the resource package that Robolectric loads through test_config.properties.
# Arguments: the project's folder, Debian's framework-res.apk.
set -euo pipefail
base=$1
framework=$2
target=$base/target
[ -f "$framework" ] || { echo "missing $framework: install Debian's android-framework-res" >&2; exit 1; }

res=()
packages=()
unpack() { # $1: folder of AARs, $2: folder that takes their classes
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d "$2"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt reads ids only in their long form
            sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$dir"/res/values*/*.xml
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

mkdir -p "$target/generated-sources/r"
extra=()
[ ${#packages[@]} -eq 0 ] || extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
    "${res[@]}" --auto-add-overlay "${extra[@]}" -I "$framework" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solrinex.huntdown
PROPS
