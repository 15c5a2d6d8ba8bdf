#!/bin/sh
# The checker of 001's tests: like a checker with many warnings, it writes more to its error
# stream than a pipe holds, then runs the jkind stand-in of stubs/bin.
yes "jkind.bat: warning: a diagnostic line of the checker, of which there are more than a pipe holds" | head -n 1000 >&2
exec "$(dirname "$0")/../../../../stubs/bin/jkind.bat" "$@"
