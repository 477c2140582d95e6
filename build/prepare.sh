#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml):
#  1. unpacks every AAR that the dependency plugin fetched into target/aar-dl: its classes.jar and libs/*.jar
#     go into target/classes (test-*.aar into target/test-classes), so they are on the compile and test class path;
#  2. copies src/main/java, less the files named in left-out.txt, into target/src-main, which the compilers read;
#  3. runs Debian's aapt over src/main/res and every AAR's res: R for com.braleren.xhm and each AAR package,
#     and the resource APK that Robolectric reads through com/android/tools/test_config.properties;
#  4. writes the hosts files that point the code's hosts at each test JVM's back-end stand-in.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=() pkgs=()
for f in "$t"/aar-dl/*.aar; do
  n=$(basename "$f" .aar); d="$t/aar/$n"
  dest="$t/classes"; [[ $n == test-* ]] && dest="$t/test-classes"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qq -o "$j" -d "$dest" -x "META-INF/*" || [ $? -eq 11 ]; }; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# sources less the left-out list
rm -rf "$t/src-main"; mkdir -p "$t/src-main"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f <(grep -v '^#' "$base/left-out.txt" | sed '/^$/d'; echo '#none#') \
  | while read -r p; do mkdir -p "$t/src-main/$(dirname "$p")"; ln -s "$base/src/main/java/$p" "$t/src-main/$p"; done
# R and the resource APK
extra=$(printf '%s\n' "${pkgs[@]}" $(cat "$base/build/extra-packages.txt" 2>/dev/null) | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/resources.ap_"
# one hosts file for each test JVM: the code's hosts at 127.0.<STUB_NET>.<fork number> (see surefire's argLine)
mkdir -p "$t/stub-hosts"
for n in 1 2 3 4 5 6 7 8; do sed "s/^127\.0\.0\.1 /127.0.${STUB_NET:-0}.$n /" "$base/stubs/server/hosts" > "$t/stub-hosts/hosts-$n"; done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.braleren.xhm
PROPS
