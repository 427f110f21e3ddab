#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AAR libraries, stages the sources that left-out.txt
# does not name, and makes R and the packaged resources with Debian's aapt.
set -euo pipefail
target=$1
version=$2   # the project's version: the app's versionName, and as major*10000+minor*100+patch its versionCode
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar (and libs/*.jar) into target/aar-classes, res and manifest kept per library.
# target/classes starts each build as a copy of them, so no class of an earlier compile outlives
# its source (a file that left-out.txt names must not resolve).
mkdir -p "$target/aar-classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ "$dir/.unpacked" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -q -o "$jar" -d "$target/aar-classes" 
  done
  # aapt 1 reads <item type="id"> but not <id>, and no format on android: attrs inside styleables.
  if [ -d "$dir/res/values" ]; then
    for v in "$dir"/res/values*/*.xml; do
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' "$v"
    done
    # aapt 1 wants ids declared before a layout names them with @id/.
    { echo '<resources>'; { grep -rhoE '@id/[A-Za-z0-9_]+' "$dir"/res/layout* 2>/dev/null || true; } | sort -u | sed -E 's#@id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$dir/res/values/forward-ids.xml"
  fi
  # android:lStar (API 31) is unknown to the API 29 framework that aapt links against.
  if [ -d "$dir/res" ]; then
    { grep -rl 'lStar' "$dir/res" || true; } | xargs -r sed -i -E '/<attr name="android:lStar"/d; /<item name="android:lStar"/d; s# android:lStar="[^"]*"##g'
  fi
  touch "$dir/.unpacked"
done

rm -rf "$target/classes"
cp -al "$target/aar-classes" "$target/classes"

# Test-only AARs (androidx.test:monitor for Robolectric): their classes go to target/test-classes.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar")
  [ -e "$target/aars/$name" ] && continue
  [ "$target/test-classes/.$name.done" -nt "$aar" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -q -o "$target/test-aar.jar" -d "$target/test-classes"
  rm -f "$target/test-aar.jar"
  touch "$target/test-classes/.$name.done"
done

# 2. Sources: everything under src/main/java but what left-out.txt names.
excludes="$target/left-out.rsync"
{ grep -v '^\s*#' "$root/left-out.txt" || true; } | sed -e 's/\s*$//' -e '/^$/d' -e 's#^#/#' > "$excludes"
mkdir -p "$target/staged-src"
rsync -a --delete --delete-excluded --exclude-from="$excludes" "$root/src/main/java/" "$target/staged-src/"

# 3. R and resources.ap_.
rdir="$target/generated-sources/r"
rm -rf "$rdir"; mkdir -p "$rdir"
res_args=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    [ -n "$p" ] && packages+=("$p")
  fi
done
while read -r p; do packages+=("$p"); done < <(grep -v '^\s*#' "$root/build-tools/r-packages.txt" | sed '/^$/d')
# The sport framework's template databases: target/assets holds src/main/assets and each
# src/main/assets-sql/<name>.sql made into the SQLite file <name>.
assets="$target/assets"
rm -rf "$assets"; mkdir -p "$assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$assets/"
for sql in "$root"/src/main/assets-sql/*.sql; do
  [ -e "$sql" ] && sqlite3 "$assets/$(basename "$sql" .sql)" < "$sql"
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^de.callemex.MeinKlub$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -A "$assets" \
  --version-name "$version" --version-code "$(echo "$version" | awk -F. '{print $1*10000 + $2*100 + $3}')" \
  -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"
