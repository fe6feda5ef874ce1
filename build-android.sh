#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds R and the resource table with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/res-app $T/r-src
mkdir -p $T/classes $T/aar-x $T/r-src
cp -r src/main/res $T/res-app
mv $T/res-app/navigation $T/res-app/xml
sed -i 's#@navigation/#@xml/#g' $(grep -rl . $T/res-app)
res=(-S $T/res-app) pkgs=()
for aar in $T/aars/*.aar; do
    x=$T/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    [ -s "$x/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")")
    if [ -d "$x/res" ]; then
        rm -rf "$x"/res/*-v3[0-9]* "$x"/res/*-v[4-9][0-9]*
        find "$x/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="android:lStar"/>##g' {} +
        find "$x/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$x/res")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I $FW -J $T/r-src --extra-packages "$extra" -F $T/resources.ap_
for r in $(find $T/r-src -name R.java); do
    i=$(sed -n 's/.*int ColorStateListItem_lStar=\([0-9]*\);/\1/p' "$r")
    [ -n "$i" ] && sed -i "s/\(.*int ColorStateListItem_lStar=.*\)/\1\n        public static final int ColorStateListItem_android_lStar=$i;/" "$r"
done
javac -nowarn -d $T/classes $(find $T/r-src -name R.java)
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.gallenia.coastfooddeliverymanager
EOF
rm -rf $T/aars
