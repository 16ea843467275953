#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here.
#   unpack TARGET        : unpack each copied AAR (TARGET/aar-files) into TARGET/aar/NAME and its classes into TARGET/classes
#   aapt TARGET ROOT LIBS: compile ROOT/src/main/res, a generated app_build_time and the AARs' res (LIBS/aar) with Debian's aapt into the R classes
#                          and TARGET/resources.ap_, and write Robolectric's test_config.properties
set -euo pipefail
cmd=$1; target=$2
case "$cmd" in
unpack)
  rm -rf "$target/aar"; mkdir -p "$target/aar" "$target/classes"
  for f in "$target"/aar-files/*.aar; do
    d="$target/aar/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'assets/*' || [ $? -eq 11 ]
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$target/classes"; fi
    done
    # aapt v1 refuses <id name="x"/> in values files
    if [ -d "$d/res" ]; then
      { grep -rl '<id name=' "$d/res" --include='*.xml' || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    fi
  done
  rm -f "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/*.DSA
  ;;
aapt)
  root=$3; libs=$4
  gen="$target/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen"
  # app_build_time (shown in crash reports as 编译日期) is the time of this build
  built="$target/generated-res/values"; mkdir -p "$built"
  echo "<resources><string name=\"app_build_time\">$(date '+%Y/%m/%d %H:%M:%S')</string></resources>" > "$built/build_time.xml"
  args=(-S "$root/src/main/res" -S "$target/generated-res"); pkgs=()
  for d in "$libs"/aar/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
  extra=$(IFS=:; echo "${pkgs[*]}"):com.dravetix.eye:com.ly.tool
  aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -A "$root/src/main/assets" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
  cfg="$target/generated-test-config/com/android/tools"; mkdir -p "$cfg"
  cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.duoduohuyan.weishi
CFG
  ;;
esac
