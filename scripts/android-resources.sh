#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes), runs aapt over the
# app's and the AARs' resources into R (and ButterKnife's R2 copies), and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
out=target
gen=$out/generated-sources/r
mkdir -p $out/aar $out/classes $gen $out/test-classes/com/android/tools
res=(-S src/main/res)
libs=()
for aar in $out/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # Debian's aapt rejects <id name="x"/> in values files
        if [ -d "$dir/res" ]; then
            grep -rlE '<id name="[^"]+"' "$dir/res" --include='*.xml' \
                | xargs -r sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' || true
        fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qn "$jar" -d $out/classes -x 'META-INF/*' >/dev/null 2>&1
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# the app's parts, each with its own R
parts=(com.unicom.eventmodule com.unicom.fourchaosmodule com.unicom.riverpatrol com.unicom.riverpatrolstatistics
       com.unicom.studymodule com.unicom.taskmodule com.unicom.commonui com.unicom.region com.unicom.baseui)
extra=$(IFS=:; echo "${libs[*]}:${parts[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
    -J $gen -F $out/resources.ap_ --extra-packages "$extra"
# huzhouriver3.Manifest is committed: keep aapt's copy out
find $gen -name Manifest.java -delete

# R2: ButterKnife's copy of R, for each part whose code uses it
for part in "${parts[@]}"; do
    dir=$gen/${part//.//}
    if grep -rqE "import ${part//./\\.}\.R2;|${part//./\\.}\.R2\." src/main/java; then
        sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
    fi
done

cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/resources.ap_
PROPS
