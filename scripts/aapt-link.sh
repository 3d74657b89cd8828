#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with Debian's aapt2 into target/resources.ap_, keeping every
# id of the committed R.java (stable ids), and unpacks each AAR for its classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f "$FW" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
rm -rf $T/aar $T/aar-test $T/flat $T/generated-sources/aapt
mkdir -p $T/flat $T/generated-sources/aapt
packages=()
zips=()
for kind in aar aar-test; do
    mkdir -p $T/$kind
    for f in $T/$kind-files/*.aar; do
        [ -e "$f" ] || continue
        name=$(basename "$f" .aar)
        mkdir -p $T/$kind/$name
        (cd $T/$kind/$name && jar xf "../../../$f")
        [ $kind = aar ] || continue
        packages+=("$(grep -o 'package="[^"]*"' $T/$kind/$name/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
        if [ -d $T/$kind/$name/res ] && [ -n "$(ls -A $T/$kind/$name/res)" ]; then
            aapt2 compile --dir $T/$kind/$name/res -o $T/flat/$name.zip
            zips+=("$T/flat/$name.zip")
        fi
    done
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
awk '/class [a-z]+ \{/ { type = $5 }
     /static final int [A-Za-z_0-9]+ = 0x/ { gsub(";", "", $7); print "com.jf.integration:" type "/" $5 " = " $7 }' \
    src/main/java/com/jf/integration/R.java > $T/stable-ids.txt
aapt2 link -o $T/resources.ap_ -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --stable-ids $T/stable-ids.txt --java $T/generated-sources/aapt \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" "${zips[@]}" -R $T/flat/app.zip
rm -f $T/generated-sources/aapt/com/jf/integration/R.java
