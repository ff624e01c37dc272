#!/usr/bin/env bash
# Makes R.java and target/resources.ap_ with Debian's aapt from src/main/res and each AAR's res,
# with src/main/assets and each AAR's assets (such as the icon fonts) merged into one folder.
# Called by the pom (generate-sources) as: aapt.sh <project dir> <build dir>
set -euo pipefail
base=$1; build=$2
args=(); pkgs=()
assets="$build/assets"
rm -rf "$assets"; mkdir -p "$assets"
for d in "$build"/aar/main/*/; do
  [ -d "$d/assets" ] && cp -R "$d/assets/." "$assets/"
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -d "$d/res/values" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # The first commit holds com.android.databinding.library.R itself, with its own ids.
    [ -n "$p" ] && [ "$p" != com.android.databinding.library ] && pkgs+=("$p")
  fi
done
cp -R "$base/src/main/assets/." "$assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${args[@]}" -A "$assets" \
  -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
