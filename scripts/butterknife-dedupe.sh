#!/usr/bin/env bash
# Deletes the generated ButterKnife bindings whose class src/main/java already holds (committed ones stay).
cd "$(dirname "$0")/.."
gen=target/generated-sources/butterknife
[ -d $gen ] || exit 0
cd $gen
find . -name '*_ViewBinding.java' | while read -r f; do
    [ -f "../../../src/main/java/$f" ] && rm -f "$f"
done
exit 0
