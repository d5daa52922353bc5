#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that dependency:copy-dependencies put into
# target/aars, packs the editor's data (src/main/appres) into target/res/raw/appres, runs aapt on the manifest and
# res/ (with that and the AARs' res) into R and target/resources.ap_, writes Robolectric's test_config.properties,
# and builds the native stand-in from stubs/native/*.c when it has files.
# Arguments: the project folder, the JDK's home.
set -euo pipefail
base=$1
jdk=$2
target=$base/target
package=com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" \
    "$target/native"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case $name in
        androidx.test.*) out=$target/test-classes ;;
        *) out=$target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -d "$out"
    fi
    case $name in androidx.test.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

python3 "$base/build/appres.py" "$base/src/main/appres" "$target/res/raw/appres"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" -S "$target/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_custom_package=$package
PROPS

shopt -s nullglob
sources=("$base"/stubs/native/*.c)
if [ ${#sources[@]} -gt 0 ]; then
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libSanMakeup.so" "${sources[@]}" -lm
fi
